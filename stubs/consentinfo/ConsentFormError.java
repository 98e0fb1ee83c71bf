// Stand-in for UMP's FormError (UMP is not available).
package consentinfo;

public class ConsentFormError {
    public int errorCode;
    public String message;
}

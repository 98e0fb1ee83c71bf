// Stand-in for a UMP consent listener merged into CyneNexHelper (UMP is not available).
package consentinfo;

public interface ConsentInfoListener {
}

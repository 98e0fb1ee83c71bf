// Stand-in for Firebase's DefaultUserAgentPublisher (Firebase is not available). Only the members the app's code calls.
package platform;

import java.util.Set;

public class UserAgentBuilder {
    public UserAgentBuilder(Set versions, VersionRegistry registry) {
    }
}

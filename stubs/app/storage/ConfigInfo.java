// Stand-in for Firebase Remote Config's ConfigMetadataClient.BackoffMetadata (Firebase is not
// available).
package app.storage;

import java.util.Date;

public final class ConfigInfo {
    public Date backoffEndTime = new Date(0);
}

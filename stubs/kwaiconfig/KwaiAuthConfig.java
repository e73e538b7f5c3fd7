// Stand-in for the Kuaishou open SDK's KwaiAuthConfig (not served here): what the request asks
// the Kuaishou app for.
package kwaiconfig;

public class KwaiAuthConfig {
    public final String scope;
    public final String state;
    public final String responseType;
    public final int flags;
    public String appId;

    public KwaiAuthConfig(String scope, String state, String responseType, int flags) {
        this.scope = scope;
        this.state = state;
        this.responseType = responseType;
        this.flags = flags;
    }
}

// Stand-in for the Kuaishou open SDK's KwaiAuthRequest (not served here): the sign-in request.
package kwairequest;

import kwaiconfig.KwaiAuthConfig;

public class KwaiAuthRequest {
    public String appId;
    public String scope;
    public String state;
    public int authMode;
    public String[] appTypes;
    public KwaiAuthConfig config;
}

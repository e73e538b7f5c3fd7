// Stand-in for the Kuaishou open SDK's KwaiAuthResponse (not served here): the authorization
// code the Kuaishou app grants.
package kwairesponse;

public class KwaiAuthResponse {
    public String code;
}

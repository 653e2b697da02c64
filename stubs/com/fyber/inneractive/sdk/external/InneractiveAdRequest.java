// Stand-in for Fyber/Inneractive's InneractiveAdRequest (com.fyber.inneractive.sdk.external): a request that
// is never sent, so what the code sets is dropped.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequest {

    public void setKeywords(String keywords) {
    }

    public void setUserParams(InneractiveUserConfig userParams) {
    }
}

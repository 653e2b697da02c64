// Stand-in for Fyber/Inneractive's InneractiveUserConfig (com.fyber.inneractive.sdk.external): targeting
// values for a request that is never sent, so they are accepted and dropped.
package com.fyber.inneractive.sdk.external;

public class InneractiveUserConfig {

    public enum Gender {
        MALE, FEMALE
    }

    public InneractiveUserConfig setAge(int age) {
        return this;
    }

    public InneractiveUserConfig setGender(Gender gender) {
        return this;
    }

    public InneractiveUserConfig setZipCode(String zipCode) {
        return this;
    }
}

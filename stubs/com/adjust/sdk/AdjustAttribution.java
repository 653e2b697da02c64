// Stand-in for the Adjust SDK's AdjustAttribution (com.adjust.sdk). The stand-in SDK never reports one.
package com.adjust.sdk;

public class AdjustAttribution {
    public String campaign;
}

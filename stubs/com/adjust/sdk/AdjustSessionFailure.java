// Stand-in for the Adjust SDK's AdjustSessionFailure (com.adjust.sdk). The stand-in SDK never reports one.
package com.adjust.sdk;

public class AdjustSessionFailure {
}

// Stand-in for the Adjust SDK's AdjustSessionSuccess (com.adjust.sdk). The stand-in SDK never reports one.
package com.adjust.sdk;

public class AdjustSessionSuccess {
}

// Stand-in for the Appboy (Braze) SDK's IInAppMessage (com.appboy.models). The stand-in SDK never delivers one.
package com.appboy.models;

import java.util.Map;

public interface IInAppMessage {
    Map<String, String> getExtras();

    boolean logClick();

    boolean logImpression();
}

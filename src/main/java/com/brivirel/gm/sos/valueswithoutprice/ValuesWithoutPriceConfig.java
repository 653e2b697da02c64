/*
 * Screen configuration that identifies its screen by the fixed id "valueswithoutprice" and applies
 * a dedicated style resource as its theme.
 */
package com.brivirel.gm.sos.valueswithoutprice;

import app.base.BaseScreen;
import app.deeplink.ScreenParams;

import com.cxinc.app.sxv3.R;

public final class ValuesWithoutPriceConfig extends BaseScreen<ScreenParams> {
   @Override
   public String getScreenId() {
      return "valueswithoutprice";
   }

   @Override
   public int getThemeId() {
      return R.style.SosTheme_Values;
   }
}

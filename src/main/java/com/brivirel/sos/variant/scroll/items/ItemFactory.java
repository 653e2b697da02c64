/*
 * Builds the item factory that maps each scroll-offer view type constant to the creator of its
 * view holder. The finished map is handed to BaseItemFactory.
 */
package com.brivirel.sos.variant.scroll.items;

import android.util.SparseArray;

import com.brivirel.sos.variant.scroll.items.creator.BannerCreator;
import com.brivirel.sos.variant.scroll.items.creator.ButtonCreator;
import com.brivirel.sos.variant.scroll.items.creator.CloseCreator;
import com.brivirel.sos.variant.scroll.items.creator.FeaturesCreator;
import com.brivirel.sos.variant.scroll.items.creator.FooterCreator;
import com.brivirel.sos.variant.scroll.items.creator.PremiumCreator;
import com.brivirel.sos.variant.scroll.items.creator.SpacerCreator;
import com.brivirel.sos.variant.scroll.items.creator.TitleCreator;

import app.common.base.mvp.list.BaseItemFactory;
import app.common.base.mvp.list.ViewHolderCreator;

public class ItemFactory extends BaseItemFactory {

  public ItemFactory(SparseArray<ViewHolderCreator> creators) {
    super(creators);
  }

  /**
   * Registers eight creators, each keyed by its own VIEW_TYPE. If two creators shared a value, the
   * later put would replace the earlier one in the SparseArray.
   */
  public static ItemFactory createDefault() {
    SparseArray<ViewHolderCreator> creators = new SparseArray<>();
    creators.put(CloseCreator.VIEW_TYPE, new CloseCreator());
    creators.put(SpacerCreator.VIEW_TYPE, new SpacerCreator());
    creators.put(BannerCreator.VIEW_TYPE, new BannerCreator());
    creators.put(ButtonCreator.VIEW_TYPE, new ButtonCreator());
    creators.put(TitleCreator.VIEW_TYPE, new TitleCreator());
    creators.put(PremiumCreator.VIEW_TYPE, new PremiumCreator());
    creators.put(FeaturesCreator.VIEW_TYPE, new FeaturesCreator());
    creators.put(FooterCreator.VIEW_TYPE, new FooterCreator());
    return new ItemFactory(creators);
  }
}

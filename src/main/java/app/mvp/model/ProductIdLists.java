package app.mvp.model;

import java.util.List;

/**
 * Holds in-app and subscription id lists; queryProducts branches on which are non-null.
 */
public class ProductIdLists {

    final List<String> inAppIds;
    final List<String> subscriptionIds;

    public ProductIdLists(List<String> subscriptionIds, List<String> inAppIds) {
        this.inAppIds = inAppIds;
        this.subscriptionIds = subscriptionIds;
    }
}

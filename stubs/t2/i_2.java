// Stand-in for the Play Billing Library's ProductDetails of a one-time product: c is the product
// id, a() its one-time purchase offer.
package t2;

public final class i_2 {
    public final String c;
    public final String title;
    public final String description;
    private final OneTimePurchaseOfferDetails offer;

    public i_2(String productId, String title, String description, String price) {
        c = productId;
        this.title = title;
        this.description = description;
        offer = new OneTimePurchaseOfferDetails(price, productId + ":offer");
    }

    public OneTimePurchaseOfferDetails a() {
        return offer;
    }

    /** price is the formatted price, b the offer token. */
    public static final class OneTimePurchaseOfferDetails {
        public final String price;
        public final String b;

        OneTimePurchaseOfferDetails(String price, String offerToken) {
            this.price = price;
            b = offerToken;
        }
    }
}

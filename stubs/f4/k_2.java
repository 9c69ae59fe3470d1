// Stand-in for the Google Mobile Ads SDK's LoadAdError (the placeholder ads never fail to load).
package f4;

public class k_2 {
}

/*
 * Carries banner text plus an image URL and error-image fallbacks.
 */
package banner

class BannerInfo(val imageUrl: String?, val errorImageUrl: String?, val errorImageRes: Int?, val title: String, val subTitle: String) {
}

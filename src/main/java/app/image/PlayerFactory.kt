package app.image

import imaging.ImageRequestFactory

class PlayerFactory : ImageRequestFactory, app.imageloader.ImageRequestFactory {

    /**
     * @return a new [ImageRequestBuilder] with default values
     */
    override fun newInstance(): ImageRequestBuilder {
        // Each call returns a fresh builder, so requests never share state.
        return ImageRequestBuilder()
    }

}

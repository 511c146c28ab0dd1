/*
 * Lets app code name Glide's RequestBuilder as ImageRequest.
 */
package app.core.image

import com.bumptech.glide.RequestBuilder

typealias ImageRequest<T> = RequestBuilder<T>

/*
 * Supplies a new VideoDetailRepository each time it is invoked.
 */
package com.garrora.gongyi.model.detail.ui.detial

internal object VideoDetailRepositoryFactory : () -> VideoDetailRepository {
    override fun invoke(): VideoDetailRepository = VideoDetailRepository()
}

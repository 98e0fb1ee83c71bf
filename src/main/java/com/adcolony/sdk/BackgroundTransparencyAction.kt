package com.adcolony.sdk

/**
 * Action that applies the holder's "transparent" value to the container's background.
 *
 * @param container target AdViewContainer
 * @param holder ViewHolder supplying the value
 */
internal class BackgroundTransparencyAction constructor(
    private val container: AdViewContainer,
    private val holder: ViewHolder
) : (() -> Unit) {
    /**
     * Reads the "transparent" entry from the holder and passes it to the container.
     */
    private fun applyTransparentBackground() {
        AdViewContainer.setBackground(
            container,
            ColorUtils.colorOrDefault(
                holder.getColor(),
                "transparent"
            )
        )
    }

    override fun invoke() {
        applyTransparentBackground()
    }
}

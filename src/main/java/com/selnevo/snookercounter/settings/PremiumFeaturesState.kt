package com.selnevo.snookercounter.settings

/**
 * Whether premium features are open and, while they are, the time they close, ready to show.
 */
data class PremiumFeaturesState(
    val isEnabled: Boolean,
    val displayTimeForEndPremium: String,
)

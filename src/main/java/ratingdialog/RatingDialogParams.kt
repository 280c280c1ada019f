package ratingdialog

import app.lifecycle4.ActivityHost
import app.updates.BaseUpdaterConfig

/**
 * The rate-the-app dialog's texts (from the startup feed's rating block) and the lifecycle
 * manager whose current activity shows it.
 */
class RatingDialogParams(
    val lifecycleManager: ActivityHost?,
    val title: String,
    val message: String,
    val rateButtonText: String,
    val cancelButtonText: String,
    val rateLaterText: String,
    val mastersBucket: String,
) : BaseUpdaterConfig()

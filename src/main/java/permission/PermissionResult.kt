package permission

/**
 * The answer to a runtime-permission request: one permission, or several joined by ", " when the
 * request was combined (granted only if all were granted).
 */
class PermissionResult(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean,
)

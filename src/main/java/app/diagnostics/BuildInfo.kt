/*
 * Build version and type, which toString renders as a labelled multi-line block.
 */
package app.diagnostics

class BuildInfo(
        val versionName: String,
        val versionCode: Long,
        val buildType: String) {

    override fun toString(): String {
        return "Build Info:\nversionName='$versionName'\nverisionCode=$versionCode\nbuildType='$buildType'"
    }
}

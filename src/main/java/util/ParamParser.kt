package util

/** An attribution value as sent to the server: missing becomes "". */
object ParamParser {
    @JvmStatic fun parse(value: String?): String = value.orEmpty()
}

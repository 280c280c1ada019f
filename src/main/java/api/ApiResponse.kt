package api

/**
 * An HTTP answer: its status, body and headers.
 */
class ApiResponse(
    val statusCode: Int,
    val data: String?,
    val headers: Map<String, List<String>>
)

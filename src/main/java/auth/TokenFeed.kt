/*
 * Turns a feed's response stream into a TokenResponse. Gson reads the JSON body, and the result is
 * both kept in the token field and set as the handler result's data.
 */
package auth

import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import com.google.gson.Gson
import com.renvolia.framework.feed.Feed
import java.io.BufferedReader
import java.io.InputStreamReader

class TokenFeed(feedConfig: FeedConfig) :
    Feed<TokenResponse>(feedConfig) {

    /**
     * Replaced on every parse, so it holds only the most recent token.
     */
    private var token: TokenResponse? = null

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: HandlerResult<TokenResponse>
    ): HandlerResult<TokenResponse> {
        val reader = BufferedReader(InputStreamReader(providerResult.stream))
        token = Gson().fromJson(reader, TokenResponse::class.java)
        // Whatever Gson returned is passed on as is, without any checks.
        handlerResult.data = token
        return handlerResult
    }
}

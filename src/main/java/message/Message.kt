/*
 * Holds a message id together with its string data.
 */
package message

class Message(val messageId: Int, val data: String)

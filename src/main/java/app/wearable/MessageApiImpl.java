/*
 * Empty implementation of nd.l_2; WearableMessageClient passes it to SendMessageCall.
 */
package app.wearable;

public final class MessageApiImpl implements nd.l_2 {
}

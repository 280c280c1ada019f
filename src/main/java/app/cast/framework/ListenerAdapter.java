/*
 * Adapter that only stores the ListenerHost passed to its constructor, as target.
 */
package app.cast.framework;

final class ListenerAdapter extends BaseAdapter {
    final ListenerHost target;

    ListenerAdapter(ListenerHost host) {
        this.target = host;
    }
}

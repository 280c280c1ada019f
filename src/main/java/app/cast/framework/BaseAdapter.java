/*
 * Empty package-private class with no members, which ListenerAdapter extends.
 */
package app.cast.framework;

class BaseAdapter {
}

package garrotor;

/** Analog of {@link java.lang.ThreadLocal}, where value can be null. */
class GarroTorValue<T> {

  /**
   * May be null; get() returns it as stored.
   */
  private final T value;
  /**
   * Captured once at construction and never changed afterwards.
   */
  private final Thread ownerThread;

  GarroTorValue(T value) {
    this.value = value;
    ownerThread = Thread.currentThread();
  }

  /** Returns the value; throws if called from a thread other than the one that created this. */
  public T get() {
    // Callers should check isOwnerThread first, because any other thread gets an exception here.
    if (!isOwnerThread()) {
      throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
    }
    return value;
  }

  public boolean isOwnerThread() {
    // Compares by identity, so only the creating thread itself matches.
    return ownerThread == Thread.currentThread();
  }

}

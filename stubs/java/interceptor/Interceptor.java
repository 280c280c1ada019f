package interceptor;

/**
 * Stand-in for Huawei AGConnect's request interceptor type (AGConnect is not served): the instance
 * builder keeps a list of them, which stays empty.
 */
public interface Interceptor {
}

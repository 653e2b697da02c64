package app.base;

/**
 * Base of the content an offer screen and its delegate share.
 */
public abstract class BaseViewModel {
}

/*
 * Method-less interface that types the static fields of the binder base classes.
 */
package unnamed;

interface TransactionTarget {
}

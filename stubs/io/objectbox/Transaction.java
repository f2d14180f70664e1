// Stand-in for ObjectBox's Transaction: the native library is not served for Arm; in-memory, a write
// needs no transaction (the store's lock orders writes), so this is only the token the generated cursor
// factories pass on to their cursors.
package io.objectbox;

public class Transaction {
    Transaction() {
    }
}

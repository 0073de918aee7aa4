/*
 * Final ElementBase subclass implementing ElementContract, adding no members of its own.
 */
package collections;

import base.ElementBase;
import contracts.ElementContract;

public final class ElementList extends ElementBase implements ElementContract {
}

package unnamed;

/**
 * Empty subclass: everything comes from CompatBase.
 */
public class CompatShim extends CompatBase {
}

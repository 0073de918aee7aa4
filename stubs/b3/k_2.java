/*
 * Stand-in for a Google data-transport internal, the event store (library internal named only by
 * MultiRoleHelper's dead provider members): plain declaration so the fragment compiles.
 */
package b3;

public final class k_2 {
    public k_2(f5.f source, m3.c_2 clock, a_2 config, m_2 schema, q7.a_2 lazy) {
    }
}

package c.b.a;

/**
 * Stand-in for the colour picker's on-colour-selected listener (its shrunk name), which no
 * registry serves. a(int) gets each colour as it is chosen.
 */
public interface g {

    void a(int color);
}

package c.c.b.b.a.d;

/**
 * Stand-in for the Google Mobile Ads SDK's initialisation status (its shrunk name), which no
 * registry serves.
 */
public class b_2 {
}

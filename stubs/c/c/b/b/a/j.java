package c.c.b.b.a;

/**
 * Stand-in for the Google Mobile Ads SDK's load error (its shrunk name), which no registry serves.
 */
public class j {
}

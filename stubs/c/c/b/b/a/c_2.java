package c.c.b.b.a;

/**
 * Stand-in for the Google Mobile Ads SDK's ad listener (its shrunk name), which no registry
 * serves. a(j) is "the ad failed to load".
 */
public abstract class c_2 {

    public abstract void a(j adError);
}

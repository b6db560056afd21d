package c.c.b.b.a.d;

/**
 * Stand-in for the Google Mobile Ads SDK's initialisation listener (its shrunk name), which no
 * registry serves. a(b_2) is called once MobileAds is initialised.
 */
public interface c_2 {

    void a(b_2 initializationStatus);
}

/*
 * Four static doubles held as one copy shared across the package.
 */
package lanmetec;

public class SOData {

  static double RA;
  static double DEC;
  static double AZ;
  static double EL;

}

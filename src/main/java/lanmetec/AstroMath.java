/*
 * Computes where the sun, the moon or a body given by right ascension and declination stands for
 * an observer, with all angles in degrees. Each public Rechne method reads date and time strings
 * from AstroData and converts the locator with wQTH. It then derives the Julian date and sidereal
 * time, then declination, right ascension and subpoint, and finally azimuth, distance and
 * elevation. Working values sit in static fields shared by every call, so helpers such as doppler
 * and echodelay read what the caller just stored. RechneSterne reuses rv_sonne from the last sun
 * or moon run.
 */
package lanmetec;

public class AstroMath
{

   static String qth;
   static AstroData AD = new AstroData();
   static SOData SOD = new SOData();
   //konstanten und variablen
   static double MPI = Math.PI;//pi
   /**
    * A full turn in radians, which quadrant adds to lift negative atan results into 0..2π.
    */
   static double PI2 = 2.0 * AstroMath.MPI;
   static double ekl = 23.43929111;//ekliptikschiefe
   /**
    * Equatorial Earth radius in km; slantrange and elev combine it with distances in km.
    */
   static double erdrad= 6378.140;//aequatotradius
   /**
    * Kilometres per millisecond, so echodelay turns a round trip in km into milliseconds: 384400
    * km gives about 2564.5 ms.
    */
   static double licht = 299.792;//lichtgeschw.
   /**
    * Degrees per radian. sinus and cosinus divide by it, while atn, acs, asn and quadrant multiply
    * by it, so every angle outside these helpers is in degrees.
    */
   static double k0 = (180.0 / MPI);//umrechnung bogen-grad-zeit
   //lokale variablen
   static double sonnlaenge;
   static double rv_sonne;
   static double ex_erde;
   static double eklipt;
   static double nutat;
   static double tag;
   static double monat;
   static double jahr;
   static double stunde;
   static double minute;
   static double sekunde;
   static double richtung;
   static double entfernung;
   static double ekl_laenge;
   static double ekl_breite;
   static double slp_laenge;
   static double slp_breite;
   static double elevation;
   static double juldate;
   static double sz;
   static double phase;
   static double rektaszension;
   static double GHA;
   static double r_vec;
   static double slant;
   static double tagesdifferenz;
   static double dopplershift;
   static double lastslant;
   static double lastTagDiff;
   static double deklination;
   static double tagteil;
   static double mondecho;
   static double ssp_laenge;
   static double ssp_breite;
   
   String datum;
   String QTH;
   //----------------------------
   //zahlenformatierungen
   //----------------------------
   static double trunc(double xx)
   //xx ohne nachkommastellen
   {
      // Truncates toward zero because frac subtracts the int cast: 2.7 gives 2 and -2.7 gives -2,
      // unlike Math.floor.
      return xx - frac(xx);
   }
//----------------------------
   static String Str(double xx)
   //wandelt double in string
   {
      // Hands the value to Format with the printf-style pattern %02.0f: width two, zero-padded, no
      // decimals.
      return new Format("%02.0f").form(xx);
   }
//----------------------------
   static String toStr(double xx)
   //wandelt double in string
   {
      // Formats the whole part of the magnitude, pads it to two digits and puts the sign back in
      // front. So -5.8 gives "-05", and any value between -1 and 0 gives "-00".
      String xStr = Str(trunc(Math.abs(xx)));
      if (xStr.length() < 2)
         xStr = "0" + xStr;
      if (xx < 0.0)
         xStr = "-" + xStr;
      return xStr;
   }
//----------------------------
   static String Grad(double xx)
   //wandelt Grad/zeit in string
   {
      // Adds half a second, since 1/7200 of a unit is 0.5/3600, so the truncating toStr rounds the
      // seconds. For example 12.5 becomes 12.50014, giving "12:30:00". Minutes and seconds use the
      // absolute fraction, so only the leading field carries the sign.
      xx += (1.0 / 7200.0);
      return toStr(xx) + ":" + toStr(Math.abs(frac(xx)) * 60.0) + ":" + toStr(Math.abs(frac(frac(xx) * 60.0) * 60.0));
   }
//----------------------------
   static double intx(double xx)
   //konvertiert zahl ins int
   {
      // The cast truncates toward zero and clamps values beyond the int range.
      return (int) xx;
   }
//----------------------------
   static double sqr(double xx)
   //quadrat
   {   
      return xx * xx;
   }
//----------------------------
   static double frac(double xx)
   //fractional part
   {
      return xx - intx(xx);
   }
//----------------------------
   static double atn(double x)
   //arcustan
   {
      return Math.atan(x) * k0;
   }
//----------------------------
   static double tan(double x)
   //tan
   {
      double tan1;
      // Only exactly 90 and 270 take the fixed 5.729578E06; every other angle, including -90 or
      // 450, goes through the quotient.
      if ((x == 90.0) || (x == 270.0))
         tan1 = 5.729578E06;
      else
         tan1 = (sinus(x) / cosinus(x));
      return tan1;
   }
//----------------------------
   static double acs(double x)
   //arcuscos
   {
      double acs1;
      // Inputs at or beyond ±1, which rounding in the spherical formulas can produce, are clamped
      // to 0 or 180 degrees rather than giving NaN. Otherwise the arccos comes from 90 -
      // atan(x/sqrt(1-x²)) in degrees.
      if (x >= 1.0)
         acs1 = 0.0;
      else if(x <= -1.0)
         acs1 = 180.0;
      else
         acs1 = -Math.atan(x/Math.sqrt(-x *x+1))*k0+90.0;
      return acs1;
   }
//----------------------------
   static double asn(double x)
   //arcussin
   {
      double asn1;
      // Same clamping as acs, to +90 or -90, and the arcsine comes from atan(x/sqrt(1-x²)), so
      // results stay within -90..90.
      if (x >= 1.0)
         asn1 = 90.0;
      else if(x <= -1.0)
         asn1 = -90.0;
      else
         asn1 = Math.atan(x/Math.sqrt(-x*x+1))*k0;
      return asn1;
   }
//----------------------------
   static double cosinus(double x)
   //Math.cosinus
   {
      return Math.cos(x / k0);
   }

//----------------------------
   static double sinus(double x)
   //Math.sinus
   {
      return Math.sin(x / k0);
   }
//----------------------------
   static double power(double x, double y)
   //exponent
   {
      // Computed as exp(y·ln x), so x must be positive: zero gives 0 for a positive y, and a
      // negative x gives NaN.
      return Math.exp(y * Math.log(x));
   }
//----------------------------
   static double log10(double x)
   //Logarithmus dekadisch
   {
      return Math.log(x) / Math.log(10.0);
   }
//----------------------------
   static double degr(double x)
   //wandelt zahl im bereich 0..360
   {
      // Removes whole turns with the truncating intx and adds 360 for negatives: 725 gives 5 and
      // -30 gives 330. An exact negative multiple such as -360 gives 360, while an exact positive
      // one gives 0.
      double degr1;
      int index;
      if(x < 0.0)
         index = 360;
      else
         index = 0;
      degr1 = x - intx(x/360.0) * 360.0 + index;
      return degr1;
   }
//----------------------------
   static double sgn(double x)
   //gibt vorzeichen zurueck
   {
      // Zero counts as positive and returns 1.
      double sgn1 = 1;
      if(x < 0.0)
         sgn1 = -1.0;
      return sgn1;
   }
//----------------------------
   //qth direkt wandeln
   //----------------------------
   static boolean wQTH(LocatorData LD)
   //wandelt qth in grad
   {
      int c,d,e,f,g,h;
      boolean wQTH1;
      // Only six-character input is parsed. It is upper-cased in place, so the caller's LD.LS
      // changes. On any failure the method returns false and leaves Laenge and Breite as they
      // were.
      if(LD.LS.length() == 6)//locater in 6-stelliges array
      {
         LD.LS=LD.LS.toUpperCase();
         char[] QTH = LD.LS.toCharArray();
         if((QTH[0]>='A')&(QTH[0]<='Z')&(QTH[1]>='A')&(QTH[1]<='Z')&
                 (QTH[2]>='0')&(QTH[2]<='9')&(QTH[3]>='0')&(QTH[3]<='9')&
                 (QTH[4]>='A')&(QTH[4]<='Z')&(QTH[5]>='A')&(QTH[5]<='Z'))
         {
            // Letter positions are counted from 'A', digit positions from '0'.
            c = QTH[0] - 65;
            d = QTH[2] - 48;
            e = QTH[4] - 65;
            f = QTH[1] - 65;
            g = QTH[3] - 48;
            h = QTH[5] - 65;
            // Field letters step 20° of longitude and 10° of latitude, digits 2° and 1°, and
            // subsquare letters 1/12° and 1/24°, plus half a subsquare to reach its centre.
            // Example JO62QM: longitude 9·20-180+6·2+16/12+5/120 = 13.375, latitude
            // 14·10-90+2+12/24+5/240 ≈ 52.521.
            LD.Laenge = c * 20.0 - 180.0 + d * 2.0 + e/12.0 + 5.0/120.0;
            LD.Breite = f * 10.0 - 90.0 + g + h/24.0 + 5.0/240.0;
            wQTH1 = true;
         }
         else
         wQTH1 = false;
      }
      else
         wQTH1 = false;
      return wQTH1;
   }
   //----------------------------
   static String cFMT(double xx)
   //zahlenformatierungen
   {
      // The pattern "% 6.2f" asks for width six and two decimals, with a space where a plus sign
      // would go.
      return new Format("% 6.2f").form(xx);
   }
//----------------------------
   static double zentriwinkel(double l1, double b1, double l2, double b2)
   //gebogener abstand zw. den punkten
   {
      // Spherical law of cosines on (longitude, latitude) pairs. acs already yields 0..180, so the
      // result is the central angle in degrees, e.g. 90 between a point on the equator and a pole.
      return degr(acs(cosinus(b1) * cosinus(l1 - l2) * cosinus(b2) + sinus(b1) * sinus(b2)));
   }
//----------------------------
   static double quadrant(double y, double x)
   //berechnet den winkel im richtigen quadranten in grad
   {   
      double wert;
      // An x of 0 gives ±90° by the sign of y, and a y of 0 counts as +90. Otherwise atan is
      // shifted by π for a negative x and by 2π if still negative, like atan2 mapped to 0..360:
      // y=-1, x=-1 gives 45°+180° = 225°.
      if(x == 0.0)
         wert = MPI/2*sgn(y);
      else
         wert = Math.atan(y/x);
      if (x < 0)
         wert = wert + MPI;
      if (wert < 0)
         wert = wert + PI2;
      return wert*k0;
   }
//----------------------------
   static void sonnenparameter(double jultag)
   //berechnet benoetigte sonnenparameter
   {
      double c,m,t,v,lmond,ae,deltaEkl,aberration,mla0,o;
      ae = 1.495996500E8;//mittlere entfernung sonne - erde
      // t is Julian centuries since 2451545.0. Polynomial and periodic terms in t give the
      // equation of centre c and the eccentricity, then the radius vector in km via ae, then
      // nutation and obliquity terms in arcseconds divided by 3600, then an aberration term. The
      // outputs exist only as the static fields sonnlaenge, eklipt, nutat, rv_sonne and ex_erde,
      // so this must run before deklin, rektasz or elev use them.
      t = (jultag - 2451545.0) / 36525.0;
      mla0 = 280.46645 + 36000.76983 * t + 0.0003032 * t * t;
      m = 357.52901 + 35999.05030 * t - 0.0001559 * t * t - 0.00000048 * t * t * t;
      c = (1.914600 - 0.004817 * t - 0.000014 * t * t) * sinus(m) + (0.019993 - 0.000101 * t) * sinus(2.0 * m) + 0.000290 * sinus(3.0 * m);
      ex_erde = 0.0167086170 - 0.0000420370 * t - 0.000000123600 * t * t;
      v = degr(m + c);
      rv_sonne = 1.000001018 * ((1 - ex_erde * ex_erde) / (1 + ex_erde * cosinus(v))) * ae;
      lmond = 218.3164591 + 481267.88134236 * t - 0.00136268 * t * t + (t * t * t) / 538841.0;
      lmond = degr(lmond);
      o = 125.045520 - 1934.13626100 * t + 0.00207080 * t * t + (t * t * t) / 450000.0;
      o = degr(o);//laenge des auf.knoten der mondbahn
      nutat =(-17.20 * sinus(o) - 1.320 * sinus(2.0 * mla0) - 0.230 * sinus(2.0 * lmond) + 0.210 * sinus(2.0 * o)) / 3600.0;
      deltaEkl = (9.200 * cosinus(o) + 0.570 * cosinus(2.0 * mla0) + 0.100 * cosinus(2.0 * lmond) - 0.090 *cosinus(2.0 * o)) / 3600.0;
      eklipt = ekl - 0.013004166666666666*t -1.638888888888889E-7*t*t + 5.036111111111111E-8*t*t*t + deltaEkl;//ekliptikschiefe
      aberration = -0.005691611111111111/(rv_sonne/ae);//aberrationskonstante
      sonnlaenge = degr(mla0 + c) + nutat + aberration;
   }
//----------------------------
   static double sternzeit(double jultage, double tagteile)
   //berechnet sternzeit in grad
   {
      double t,z,t1;
      t = (jultage - 2451545.0) / 36525.0;
      // The polynomial gives the sidereal angle at 0h of the Julian date, and 360.98564736629° per
      // day advances it by the elapsed day fraction; degr wraps the sum into 0..360.
      t1 = 360.98564736629 * tagteile;
      z = 100.460618375 + 36000.77005360833 * t + 0.0003879333 * t * t - t * t * t / 38710000.0 + t1;
      return degr(z);//sternzeit in gradmass
   }
//----------------------------
   static double jultag(double tag, double monat, double jahr)
   //berechnet julianisches datum
   {
      double A, B, C, D, E, F;
      double jd;
      // Julian day at 0h for a full four-digit year. F is +1 from March 1900 on and -1 before.
      // Example, 1 Jan 2000: 734000 - 3500 + 30 + 1721014.5 - 0.5 + 0.5 = 2451544.5.
      A = 367.0 * jahr;
      B = (Math.floor((monat + 9.0) / 12.0));
      C = Math.floor(((jahr + B) * 7.0) / 4.0);
      D = Math.floor(275.0 * monat / 9.0);
      E = tag + 1721013.5;
      F = (100.0 * jahr + monat - 190002.5);
      if (F >= 0)
         F = 1.0;
      else
         F = -1.0;
      jd = A - C + D + E - 0.5 * F + 0.5;
      return jd;
   }
//----------------------------
   static double slantrange(double l1,double b1,double l2,double b2,double rv)
   //berechnet richtstrahl zum mond
   {
      double zw;
      zw = zentriwinkel(l1,b1,l2,b2);
      // Law of cosines between an observer on a sphere of radius erdrad and a body rv km from the
      // centre, using the central angle to the subpoint; the result is in km.
      return Math.sqrt(rv * rv + erdrad * erdrad - 2.0 * rv * erdrad * cosinus(zw));
   }
//----------------------------
   static double doppler(double frequency,double b1)
   //berechnet fehler durch rotation des mondes in hz
   {
      double a,b,wLen,dFE;
      // Reads the static sz, rektaszension and deklination, so it must follow their update in
      // RechneMond. a scales a rotational term by the cosine of the latitude and the sine of the
      // hour angle sz - rektaszension, and dFE flips the sign of a/b.
      wLen = 299.70 / frequency;
      a = 4.0 * MPI * 6370.00 * cosinus(b1) * sinus(sz - rektaszension) * cosinus(deklination);
      b = (1.0 + 0.034 * cosinus(sz - rektaszension)) * 24 * 3.6 *wLen;
      dFE = -a / b;
      return dFE;
   }
//----------------------------
   static double echodelay()
   //berechnet verzoegerungzeit des mondechos
   {
      // Uses the static slant from the current RechneMond call; twice a distance in km over licht
      // gives milliseconds.
      return slant * 2.0 / licht;
   }
//----------------------------
   static double rektasz(double l, double b, double dekl, double ekl)
   //berechnet rektaszension in grad
   {
      double a2,a1;
      // Both terms are divided by cos(dekl), which is positive inside ±90, so the signs that
      // quadrant uses to pick the quadrant stay unchanged.
      a2 = cosinus(b) * cosinus(l) / cosinus(dekl);
      a1 = (cosinus(b) * sinus(l) * cosinus(ekl) - sinus(b) * sinus(ekl)) / cosinus(dekl);
      return quadrant(a1,a2);
   }
//----------------------------
   static double deklin(double l, double b, double ekl)
   //berechnet deklination in grad
   {
      //ekl=ekliptikschiefe
      return asn(cosinus(b) * sinus(l) * sinus(ekl) + sinus(b) * cosinus(ekl));
   }
//----------------------------
   static double elev(double l1, double b1, double l2, double b2, double rv)
   //berechnet elevation in grad
   {
      double zw;
      zw = zentriwinkel(l1, b1, l2, b2);
      // Elevation with the observer placed erdrad from the centre. At a central angle of 0 the
      // denominator is 0 and atn of +infinity gives 90.
      return atn((cosinus(zw)-erdrad/rv)/sinus(zw));
   }
//----------------------------
   static double sublaenge(double sz, double rekt)
   //berechnet sublaenge des ortes von 180 ost bis 180 west
   {
      double sl,sw;
      // sw is the hour angle, and the subpoint longitude is its negative. The else branch keeps it
      // within -180..180 and turns the exact 360 from degr into 0.
      sw = degr(sz - rekt);
      // Example: sz 100 and rekt 30 give sw 70 and a subpoint at -70, while an sw of 300 gives 60.
      if( sw <= 180.0)
         sl = -sw;
      else
         sl = 360.0 - sw;
      return sl;
   }
//----------------------------
   static double subbreite(double dekl)
   //berechnet subbreite des ortes von +-90
   {
      // Dividing tan of the declination by the ellipsoid factor makes the subpoint latitude
      // slightly larger in magnitude; 0 stays 0.
      return atn(tan(dekl) / 0.9933055250); //komprimierungsfaktor fuer ellipsoid
   }
//----------------------------
   static double azimut(double l1, double b1, double l2, double b2)
   //berechnet azimut fuer den oberfl.punkt
   {
      double azimut1,zw,az;
      zw = zentriwinkel(l1, b1, l2, b2);
      // acs gives the angle 0..180 from the observer (l1, b1) to the subpoint (l2, b2). A negative
      // sin(l1 - l2) means the subpoint lies east and the angle stands; otherwise it becomes 360 -
      // az. Example: observer at longitude 10 and subpoint at 20 takes the first branch.
      az = acs((sinus(b2) - sinus(b1) * cosinus(zw)) / (cosinus(b1) * sinus(zw)));
      if (sinus(l1 - l2) < 0.0)
         azimut1=az;
      else
         azimut1=360.0-az;
      return azimut1;
   }
//----------------------------
   static double entf(double l1, double b1, double l2, double b2)
   //berechnet entfernung zum subpunkt
   {
      // Converts the central angle to km at 111.20 km per degree, so 90 gives 10008 km.
      return zentriwinkel(l1, b1, l2, b2) * 111.20;
   }
//----------------------------
//funktionen zur berechnung
//----------------------------
   public static boolean RechneSterne(AstroData AD, SOData SOD)
   {
      // Places a body whose right ascension and declination come in SOData, in degrees to match
      // sidereal time, and writes back only SOD.EL and SOD.AZ. The elevation uses rv_sonne, which
      // only sonnenparameter sets, so it holds the value from the last RechneSonne or RechneMond
      // call and is 0 before any.
      double eigenbreite, eigenlaenge;
      //datum
      LocatorData LL=new LocatorData();
      LL.LS = AD.qth;
      // The date fields are static, so reading them through the class sees the same values as
      // reading them through AD.
      tag = Format.atof(AstroData.tag);
      monat = Format.atof(AstroData.monat);
      jahr = Format.atof(AstroData.jahr);
      stunde = Format.atof(AstroData.stunde);
      minute = Format.atof(AstroData.minute);
      sekunde = Format.atof(AstroData.sekunde);
      // Zeroed first because wQTH leaves them untouched on a bad locator and its result is
      // ignored, so an invalid locator computes for latitude and longitude 0.
      LL.Breite = 0.0;
      LL.Laenge = 0.0;
      wQTH(LL);
      eigenbreite = LL.Breite;
      eigenlaenge = LL.Laenge;
      //berechnung
      juldate = jultag(tag, monat, jahr);
      // Fraction of the day elapsed: 18:30:00 gives (18 + 30/60)/24 ≈ 0.7708.
      tagteil = (stunde + (minute + (sekunde / 60.0)) / 60.0) / 24.0;
      sz = sternzeit(juldate, tagteil);//sternzeit
      deklination = SOD.DEC;
      rektaszension = SOD.RA;
      // Greenwich hour angle: sidereal time minus right ascension, wrapped into 0..360.
      GHA = degr(sz - rektaszension);
      ssp_laenge = sublaenge(sz, rektaszension);
      ssp_breite = subbreite(deklination);
      richtung = azimut(eigenlaenge, eigenbreite, ssp_laenge, ssp_breite);
      entfernung = entf(eigenlaenge, eigenbreite, ssp_laenge, ssp_breite);
      elevation = elev(eigenlaenge, eigenbreite, ssp_laenge, ssp_breite, rv_sonne);
      SOD.EL = elevation;
      SOD.AZ = richtung;
      return true;
   }
   //----------------------------
   public static boolean RechneSonne(AstroData AD)
   {
      // sonnenparameter supplies the sun's ecliptic longitude and the obliquity. Declination,
      // right ascension, subpoint, azimuth, distance and elevation follow from them, and each is
      // written into AD as a formatted string.
      double eigenbreite,eigenlaenge;
      //datum
      LocatorData LL=new LocatorData();
      LL.LS = AD.qth;
      tag = Format.atof(AstroData.tag);
      monat = Format.atof(AstroData.monat);
      jahr = Format.atof(AstroData.jahr);
      stunde = Format.atof(AstroData.stunde);
      minute = Format.atof(AstroData.minute);
      sekunde = Format.atof(AstroData.sekunde);
      LL.Breite = 0.0;
      LL.Laenge = 0.0;
      wQTH(LL);
      eigenbreite = LL.Breite;
      eigenlaenge = LL.Laenge;
      //berechnung
      juldate = jultag(tag, monat, jahr);                          
      tagteil = (stunde + (minute + (sekunde / 60.0)) / 60.0) / 24.0;//wieviel des tages schon verstrichen ist
      // Gets the Julian date including the time of day, whereas sternzeit takes the 0h date and
      // the day fraction separately.
      sonnenparameter(juldate + tagteil);
      sz = sternzeit(juldate, tagteil);
      // The sun is taken on the ecliptic, so its ecliptic latitude is 0.
      deklination = deklin(sonnlaenge, 0.0, eklipt);
      rektaszension = rektasz(sonnlaenge, 0.0, deklination, eklipt);
      GHA = degr(sz - rektaszension);
      ssp_laenge = sublaenge(sz, rektaszension);
      ssp_breite = subbreite(deklination);
      richtung = azimut(eigenlaenge, eigenbreite, ssp_laenge, ssp_breite);
      entfernung = entf(eigenlaenge, eigenbreite, ssp_laenge, ssp_breite);
      elevation = elev(eigenlaenge, eigenbreite, ssp_laenge, ssp_breite, rv_sonne);
      AD.juldate = cFMT(juldate);
      // Dividing by 15 turns degrees into hours before Grad prints h:m:s, e.g. 90° gives
      // "06:00:00".
      AD.sz = Grad(sz / 15.0);
      AD.sdeklination = cFMT(deklination);
      AD.srektaszension = Grad(rektaszension / 15.0);
      // Radius vector in km, width twelve with one decimal.
      AD.sradvec = new Format("%12.1f").form(rv_sonne);
      AD.selevation = cFMT(elevation);
      AD.sazimuth = cFMT(richtung);
      return true;
   }
//----------------------------
   static double rv_mond(double jultage)
   //berechnet mondentfernung
   {
      double d,ms,m,f,rv,t;
      // t in Julian centuries as in sonnenparameter, with d, ms, m and f wrapped into 0..360. The
      // periodic sum rv is in thousandths of a km and is added to the 385000.56 km mean, so a term
      // of -20905355 shifts the distance by about -20905 km.
      t = (jultage - 2451545.0) / 36525.0;
      d = 297.8502042 + 445267.1115168 * t - 0.00163 * t * t + (t * t * t) / 545868.0 - (t * t * t * t) / 113065000.0;
      d = degr(d);
      ms = 357.5291092 + 35999.0502909 * t - 0.0001536 * t * t + (t * t * t) / 24490000.0;
      ms = degr(ms);
      m = 134.9634114 + 477198.8676313 * t + 0.008997 * t * t + (t * t * t) / 69699.0 + (t * t * t * t) / 14712000.0;
      m = degr(m);
      f = 93.2720993 + 483202.0175273 * t + 0.0034029 * t * t - (t * t * t) / 3526000.0 + (t * t * t * t) / 863310000.0;//argument of latitude
      f = degr(f);
      rv = -20905355 * cosinus(m) - 3699111 * cosinus(2.0 * d - m) - 2955968 * cosinus( 2.0 * d) - 569925 * cosinus(2.0 * m) + 48888 * cosinus(ms) - 3149 * cosinus(2.0 * f)+ 246158 * cosinus(2.0 * d - 2.0 * m) - 152138 * cosinus(2.0 * d - m - ms) - 170733 * cosinus(2.0 * d + m) - 204586 * cosinus(2.0 * d - ms) - 129620 * cosinus(ms - m) + 108743 * cosinus(d) + 104755 * cosinus(m + ms) + 10321 * cosinus(2.0 * d - 2.0 * f) + 79661 * cosinus(m - 2.0 * f) - 34782 * cosinus(4.0 * d - m) - 23210 * cosinus(3.0 * m) - 21636 * cosinus(4.0 * d - 2.0 * m) + 24208 * cosinus(2.0 * d + ms - m) + 30824 * cosinus(2.0 * d + ms) - 8397 * cosinus(d - m) - 16675 * cosinus(d + ms) - 12831 * cosinus(2.0 * d - ms + m) - 10445 * cosinus(2.0 * d + 2.0 * m)  - 11650 * cosinus(4.0 * d) + 14403 * cosinus(2.0 * d - 3.0 * m);
      return 385000.56 + rv/1000.0;
   }
//----------------------------
   public static boolean RechneMond(AstroData AD)
   {
      double eigenbreite, epochtage, eigenlaenge;
      double konst1,konst2,konst3,konst4,konst5,konst6,ml,ml0,ml1,ml2;
      //datum
      LocatorData LL=new LocatorData();
      LL.LS = AD.qth;
      tag = Format.atof(AstroData.tag);
      monat = Format.atof(AstroData.monat);
      jahr = Format.atof(AstroData.jahr);
      stunde = Format.atof(AstroData.stunde);
      minute = Format.atof(AstroData.minute);
      sekunde = Format.atof(AstroData.sekunde);
      LL.Breite = 0.0;
      LL.Laenge = 0.0;
      wQTH(LL);
      eigenbreite = LL.Breite;
      eigenlaenge = LL.Laenge;
      //berechnung
      lastslant = slant;
      lastTagDiff = tagesdifferenz;
      juldate = jultag(tag, monat, jahr);//julianisches datum
      // Days counted from 2415020 at 0h, to which the day fraction is added; the konst angles
      // below grow linearly with this count.
      epochtage = juldate - 2415020;//anz. d. tage von epochenbeginn d 0.0 bis zum heutigen tag
      tagteil = ((stunde + (minute / 60.0) + (sekunde / 3600.0)) / 24.0);
      tagesdifferenz = epochtage + tagteil;
      sonnenparameter(juldate + tagteil);
      sz = sternzeit(juldate, tagteil);
      // frac keeps the part of a revolution and ×360 turns it into degrees, e.g. 0.751213 at day 0
      // gives about 270.4°. A negative count gives negative angles because frac keeps the sign.
      konst1 = frac(0.751213 + 0.036601102 * tagesdifferenz) * 360.0;
      konst2 = frac(0.822513 + 0.036291645700 * tagesdifferenz) * 360.0;
      konst3 = frac(0.995766 + 0.00273777852 * tagesdifferenz) * 360.0;
      konst4 = frac(0.974271 + 0.033863192200 * tagesdifferenz) * 360.0;
      konst5 = frac(0.0312525 + 0.036748195700 * tagesdifferenz)*360.0;
      // ml0 through ml build the ecliptic longitude from the linear konst1 by adding periodic
      // corrections in stages.
      ml0 = konst1 + 0.658 * sinus(2.0 * konst4) + 6.289 * sinus(konst2);
      ml1 = ml0 - 1.274 * sinus(konst2 - 2.0 * konst4) - 0.186 * sinus(konst3);
      ml2 = ml1 + 0.214 * sinus(2.0 * konst2) - 0.114 * sinus(2.0 * konst5);
      ml = ml2 - 0.059 * sinus(2.0 * konst2 - 2.0 * konst4) - 0.057 * sinus(konst2 +konst3 - 2 * konst4);
      ekl_laenge = ml + nutat;
      // Illuminated percentage from the sun-moon elongation: sin² of half the angle times 100, so
      // 0° gives 0, 90° gives 50 and 180° gives 100.
      phase = sqr(sinus(degr(ekl_laenge - sonnlaenge) / 2.0)) * 100.0;
      konst6 = konst5 + 0.6593 * sinus(2.0 * konst4) + 6.2303 * sinus(konst2) - 1.2720 * sinus(konst2 - 2.0 * konst4);
      ekl_breite = 5.1440 * sinus(konst6) - 0.1460 * sinus(konst5 - 2.0 * konst4);
      // Needs eklipt and nutat from the sonnenparameter call above, which must stay before this
      // line.
      deklination = deklin(ekl_laenge, ekl_breite, eklipt);
      rektaszension = rektasz(ekl_laenge, ekl_breite, deklination, eklipt);
      GHA = degr(sz - rektaszension);
      slp_laenge = sublaenge(sz, rektaszension);
      slp_breite = subbreite(deklination);
      // Distance to the centre in km, used for the parallax in elev and for slantrange.
      r_vec = rv_mond(juldate + tagteil);//moon radius vector
      entfernung = entf(eigenlaenge, eigenbreite, slp_laenge, slp_breite);
      richtung = azimut(eigenlaenge, eigenbreite, slp_laenge, slp_breite);
      elevation = elev(eigenlaenge, eigenbreite, slp_laenge, slp_breite, r_vec);
      slant = slantrange(eigenlaenge, eigenbreite, slp_laenge, slp_breite, r_vec);
      // echodelay and doppler read slant, sz, rektaszension and deklination set just above, so
      // these lines must stay after them.
      mondecho = echodelay();
      dopplershift = doppler(Format.atof(AstroData.frequenz),eigenbreite);
      AD.sz = Grad(sz / 15.0);
      AD.ldeklination = cFMT(deklination);
      AD.lrektaszension = Grad(rektaszension / 15.0);
      AD.lazimuth = cFMT(richtung);
      AD.lelevation = cFMT(elevation);
      AD.lphase = cFMT(phase);
      AD.lecho = cFMT(mondecho);
      AD.ldopplershift = new Format("%9.2f").form(dopplershift);
      AD.lGHA = cFMT(GHA);
      // Radius vector and slant range share one formatter with width ten and one decimal.
      Format ff=new Format("%10.1f");
      AD.lradvec = ff.form(r_vec);
      AD.lslant = ff.form(slant);
      AD.juldate = cFMT(juldate);
      return true;
   }
}

package lanmetec;

public class writeCabrillo {
  /**
   * Only prints a notice; no Cabrillo file is written.
   */
  public void writeCabrillo(String FDirName, String hname, StationData SData){

    String lineIn = "";
    String line   = "";

    DefDataPosition DDP = new DefDataPosition();

    System.out.println("CABRILLO not integrated !");

  }
}

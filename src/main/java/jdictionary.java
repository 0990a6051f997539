/*
 * Looks up a word in a dictionary file of two-byte characters stored low byte first, with one
 * entry per line and its fields split by '/'. The constructor opens the file and fills two static
 * tables that give, for each leading hiragana character, the lower and upper file offsets of the
 * lines starting with it. getEntry takes the range for the word's first character and
 * binary-searches it: it seeks to a midpoint, skips to the next line and compares that line's
 * headword. It then reads the other two fields of the line where it stopped, and getIntCode turns
 * each byte pair into a character. The constructor must run first, since getEntry uses the handle
 * it opens and the tables it fills.
 */
import com.siemens.mp.io.File;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * Holds the open file handle used by every getEntry call; the two tables are static, so building a
 * new instance refills them for all instances.
 */
public class jdictionary{
  File myFile;
  /**
   * Handle returned by File.open; every seek and read passes it along with myFile.
   */
  int dictionaryFile;
  DataInputStream din;
  ByteArrayInputStream bin;
  static Hashtable hnKey;
  /**
   * Lower bound of each leading character's block; getEntry adds 2 to both bounds before
   * searching.
   */
  static Hashtable hKey;
  jdictionary(){
   
    try{
    myFile = new File();
    // The handle is kept for all later reads; if open throws, the message is printed and
    // construction goes on with dictionaryFile left at its default of 0.
    dictionaryFile = myFile.open("kane.uni");
    }catch(java.io.IOException e){
	System.out.println("boku yidik");
    }

    // Both tables are recreated on each construction and, being static, replace those of any
    // earlier instance.
    hnKey = new Hashtable();
    hKey = new Hashtable();

    hnKey.put(new Character('\u307e'), new Integer(6148515));
    hnKey.put(new Character('\u307d'), new Integer(6045981));
    hnKey.put(new Character('\u307c'), new Integer(6044437));
    hnKey.put(new Character('\u307b'), new Integer(5995569));
    hnKey.put(new Character('\u307a'), new Integer(5882003));
    hnKey.put(new Character('\u3079'), new Integer(5881191));
    hnKey.put(new Character('\u3078'), new Integer(5856745));
    hnKey.put(new Character('\u3077'), new Integer(5805791));
    hnKey.put(new Character('\u3076'), new Integer(5805437));
    hnKey.put(new Character('\u3075'), new Integer(5746711));
    hnKey.put(new Character('\u3074'), new Integer(5567821));
    hnKey.put(new Character('\u3073'), new Integer(5566031));
    hnKey.put(new Character('\u3072'), new Integer(5538813));
    hnKey.put(new Character('\u3071'), new Integer(5356897));
    hnKey.put(new Character('\u3070'), new Integer(5355625));
    hnKey.put(new Character('\u306f'), new Integer(5313629));
    hnKey.put(new Character('\u306e'), new Integer(5111361));
    hnKey.put(new Character('\u306d'), new Integer(5062149));
    hnKey.put(new Character('\u306c'), new Integer(5014361));
    hnKey.put(new Character('\u306b'), new Integer(5002987));
    hnKey.put(new Character('\u306a'), new Integer(4909031));
    hnKey.put(new Character('\u3069'), new Integer(4796395));
    hnKey.put(new Character('\u3068'), new Integer(4721077));
    hnKey.put(new Character('\u3067'), new Integer(4546121));
    hnKey.put(new Character('\u3066'), new Integer(4505085));
    hnKey.put(new Character('\u3065'), new Integer(4382489));
    hnKey.put(new Character('\u3064'), new Integer(4382147));
    hnKey.put(new Character('\u3063'), new Integer(4275109));
    hnKey.put(new Character('\u3062'), new Integer(4274991));
    hnKey.put(new Character('\u3061'), new Integer(4274921));
    hnKey.put(new Character('\u3060'), new Integer(4108081));
    hnKey.put(new Character('\u305f'), new Integer(4036281));
    hnKey.put(new Character('\u305e'), new Integer(3853307));
    hnKey.put(new Character('\u305d'), new Integer(3829367));
    hnKey.put(new Character('\u305c'), new Integer(3708061));
    hnKey.put(new Character('\u305b'), new Integer(3662695));
    hnKey.put(new Character('\u305a'), new Integer(3451109));
    hnKey.put(new Character('\u3059'), new Integer(3442249));
    hnKey.put(new Character('\u3058'), new Integer(3358957));
    hnKey.put(new Character('\u3057'), new Integer(3113719));
    hnKey.put(new Character('\u3056'), new Integer(2602465));
    hnKey.put(new Character('\u3055'), new Integer(2574079));
    hnKey.put(new Character('\u3054'), new Integer(2401597));
    hnKey.put(new Character('\u3053'), new Integer(2340417));
    hnKey.put(new Character('\u3052'), new Integer(2028113));
    hnKey.put(new Character('\u3051'), new Integer(1964023));
    hnKey.put(new Character('\u3050'), new Integer(1839987));
    hnKey.put(new Character('\u304f'), new Integer(1813019));
    hnKey.put(new Character('\u304e'), new Integer(1696393));
    hnKey.put(new Character('\u304d'), new Integer(1646941));
    hnKey.put(new Character('\u304c'), new Integer(1341813));
    hnKey.put(new Character('\u304b'), new Integer(1279787));
    hnKey.put(new Character('\u304a'), new Integer(851473));
    hnKey.put(new Character('\u3048'), new Integer(650873));
    hnKey.put(new Character('\u3046'), new Integer(580501));
    hnKey.put(new Character('\u3044'), new Integer(456413));
    hnKey.put(new Character('\u3042'), new Integer(202159));
    // '0' has an entry only in this table, not in hKey, so getEntry returns null for a word
    // starting with it.
    hnKey.put(new Character('0'), new Integer(-1));
    hnKey.put(new Character('\u3090'), new Integer(6947815));
    hnKey.put(new Character('\u308f'), new Integer(6947757));
    hnKey.put(new Character('\u308d'), new Integer(6888695));
    hnKey.put(new Character('\u308c'), new Integer(6857477));
    hnKey.put(new Character('\u308b'), new Integer(6815065));
    hnKey.put(new Character('\u308a'), new Integer(6807575));
    hnKey.put(new Character('\u3089'), new Integer(6720937));
    hnKey.put(new Character('\u3088'), new Integer(6695115));
    hnKey.put(new Character('\u3086'), new Integer(6589873));
    hnKey.put(new Character('\u3084'), new Integer(6511663));
    hnKey.put(new Character('\u3082'), new Integer(6436517));
    hnKey.put(new Character('\u3081'), new Integer(6362633));
    hnKey.put(new Character('\u3080'), new Integer(6310671));
    hnKey.put(new Character('\u307f'), new Integer(6249577));

    hKey.put(new Character('\u307e'), new Integer(6045982));
    hKey.put(new Character('\u307d'), new Integer(6044438));
    hKey.put(new Character('\u307c'), new Integer(5995570));
    hKey.put(new Character('\u307b'), new Integer(5882004));
    hKey.put(new Character('\u307a'), new Integer(5881192));
    hKey.put(new Character('\u3079'), new Integer(5856746));
    hKey.put(new Character('\u3078'), new Integer(5805792));
    hKey.put(new Character('\u3077'), new Integer(5805438));
    hKey.put(new Character('\u3076'), new Integer(5746712));
    hKey.put(new Character('\u3075'), new Integer(5567822));
    hKey.put(new Character('\u3074'), new Integer(5566032));
    hKey.put(new Character('\u3073'), new Integer(5538814));
    hKey.put(new Character('\u3072'), new Integer(5356898));
    hKey.put(new Character('\u3071'), new Integer(5355626));
    hKey.put(new Character('\u3070'), new Integer(5313630));
    hKey.put(new Character('\u306f'), new Integer(5111362));
    hKey.put(new Character('\u306e'), new Integer(5062150));
    hKey.put(new Character('\u306d'), new Integer(5014362));
    hKey.put(new Character('\u306c'), new Integer(5002988));
    hKey.put(new Character('\u306b'), new Integer(4909032));
    hKey.put(new Character('\u306a'), new Integer(4796396));
    hKey.put(new Character('\u3069'), new Integer(4721078));
    hKey.put(new Character('\u3068'), new Integer(4546122));
    hKey.put(new Character('\u3067'), new Integer(4505086));
    hKey.put(new Character('\u3066'), new Integer(4382490));
    hKey.put(new Character('\u3065'), new Integer(4382148));
    hKey.put(new Character('\u3064'), new Integer(4275110));
    hKey.put(new Character('\u3063'), new Integer(4274992));
    hKey.put(new Character('\u3062'), new Integer(4274922));
    hKey.put(new Character('\u3061'), new Integer(4108082));
    hKey.put(new Character('\u3060'), new Integer(4036282));
    hKey.put(new Character('\u305f'), new Integer(3853308));
    hKey.put(new Character('\u305e'), new Integer(3829368));
    hKey.put(new Character('\u305d'), new Integer(3708062));
    hKey.put(new Character('\u305c'), new Integer(3662696));
    hKey.put(new Character('\u305b'), new Integer(3451110));
    hKey.put(new Character('\u305a'), new Integer(3442250));
    hKey.put(new Character('\u3059'), new Integer(3358958));
    hKey.put(new Character('\u3058'), new Integer(3113720));
    hKey.put(new Character('\u3057'), new Integer(2602466));
    hKey.put(new Character('\u3056'), new Integer(2574080));
    hKey.put(new Character('\u3055'), new Integer(2401598));
    hKey.put(new Character('\u3054'), new Integer(2340418));
    hKey.put(new Character('\u3053'), new Integer(2028114));
    hKey.put(new Character('\u3052'), new Integer(1964024));
    hKey.put(new Character('\u3051'), new Integer(1839988));
    hKey.put(new Character('\u3050'), new Integer(1813020));
    hKey.put(new Character('\u304f'), new Integer(1696394));
    hKey.put(new Character('\u304e'), new Integer(1646942));
    hKey.put(new Character('\u304d'), new Integer(1341814));
    hKey.put(new Character('\u304c'), new Integer(1279788));
    hKey.put(new Character('\u304b'), new Integer(851474));
    hKey.put(new Character('\u304a'), new Integer(650874));
    hKey.put(new Character('\u3048'), new Integer(580502));
    hKey.put(new Character('\u3046'), new Integer(456414));
    hKey.put(new Character('\u3044'), new Integer(202160));
    hKey.put(new Character('\u3042'), new Integer(0));
    hKey.put(new Character('\u3091'), new Integer(6947816));
    hKey.put(new Character('\u3090'), new Integer(6947758));
    hKey.put(new Character('\u308f'), new Integer(6888696));
    hKey.put(new Character('\u308d'), new Integer(6857478));
    hKey.put(new Character('\u308c'), new Integer(6815066));
    hKey.put(new Character('\u308b'), new Integer(6807576));
    hKey.put(new Character('\u308a'), new Integer(6720938));
    hKey.put(new Character('\u3089'), new Integer(6695116));
    hKey.put(new Character('\u3088'), new Integer(6589874));
    hKey.put(new Character('\u3086'), new Integer(6511664));
    hKey.put(new Character('\u3084'), new Integer(6436518));
    hKey.put(new Character('\u3082'), new Integer(6362634));
    hKey.put(new Character('\u3081'), new Integer(6310672));
    hKey.put(new Character('\u3080'), new Integer(6249578));
    hKey.put(new Character('\u307f'), new Integer(6148516));
  }

  



  /**
   * The word must be non-empty. Returns null when its first character is not a key in both tables,
   * or when the search ran 20 or more probes.
   */
  public dictentry getEntry(String word) throws java.io.IOException, UnsupportedEncodingException{
    //get some memory or else...//
    byte[] buffer = new byte[2];
    // Counts probes; it caps the loop at 40 and decides at the end whether a result is returned.
    int iteration = 0;
    System.gc();

    ///////////////////////////////////////////////////////

    String headword = "";
    String katakana = "";
    String english = "";
    int jump;
    char ch;
    int compared;
    
    // Both bounds are needed, so a character missing from either table ends the lookup before any
    // file access. An empty word makes charAt(0) throw.
    if(hKey.get(new Character(word.charAt(0))) == null || hnKey.get(new Character(word.charAt(0))) == null)
      return null;
    int i = ((Integer)(hKey.get(new Character(word.charAt(0))))).intValue()+2;
    int k = ((Integer)(hnKey.get(new Character(word.charAt(0))))).intValue()+2;

    // binary search inside the block of entries that start with the word's first character
    // a block of 100 bytes or less is still probed once, so the fields are read from the block
    while((k-i > 100 || iteration == 0) && iteration < 40){
      // With i = 2 and k = 202161 the midpoint is 101081. Being odd, it drops to 101080, so the
      // seek lands on a character boundary of the two-byte encoding.
      jump = (i+k)/2;
      if(jump % 2 != 0)
	jump--;
      myFile.seek(dictionaryFile,jump);

      // Counts the characters read in one scan; each scan below stops after 100 of them, so a
      // longer line or field is cut short.
      int localTick = 0;

      // The midpoint usually falls inside a line, so characters are read until the next newline to
      // reach the start of a whole line.
      myFile.read(dictionaryFile, buffer, 0, buffer.length);
      ch = (char)(getIntCode(buffer[1], buffer[0]));
      while(ch != '\n' && localTick < 100)
      {
	++localTick;
	myFile.read(dictionaryFile, buffer, 0, buffer.length);
	ch = (char)(getIntCode(buffer[1], buffer[0]));
      }
      // jump now holds the offset of the newline just found, because localTick counts only the
      // characters before it; this is the value stored below as the new bound.
      jump += localTick*2;
	

      localTick = 0;
      headword = "";

      // The stream sits just after the newline, so these reads take the next line's headword up to
      // its first '/'.
      myFile.read(dictionaryFile, buffer, 0, buffer.length);
      ch = (char)(getIntCode(buffer[1], buffer[0]));

      while(ch != '/' && localTick < 100)
	{
	  ++localTick;
	  headword = headword+ch;
	  myFile.read(dictionaryFile, buffer, 0, buffer.length);
	  ch = (char)(getIntCode(buffer[1], buffer[0]));
	}
      // String.compareTo orders by UTF-16 code units, so the lines in each block must be sorted
      // that way for the halving to home in on the word.
      compared = word.compareTo(headword);
      if(compared == 0){
	// On an exact match, setting i to k makes k-i zero, so the loop stops with the stream just
	// past this headword's '/'.
	i = k;
      }else if(compared > 0){
	// A greater word moves the lower bound up to this line, and a smaller one moves the upper
	// bound down, halving the range until it is 100 bytes or less.
	i = jump;
      }else
	k = jump;
      ++iteration;
    }
      System.gc();

      // The loop can run up to 40 probes, but only a search that ends in fewer than 20 reads a
      // result. The fields come from the line of the last probe, which holds the requested word
      // only when compareTo returned 0; otherwise it is a nearby line.
      if(iteration < 20){
	///////////////////////

	int localTick = 0;
	String kanjikana ="";

	// Reading continues on the same line: the second field, up to the next '/'.
	myFile.read(dictionaryFile, buffer, 0, buffer.length);
	ch = (char)(getIntCode(buffer[1], buffer[0]));

	while(ch != '/' && localTick < 100)
	  {
	    ++localTick;
	    kanjikana = kanjikana+ch;
	    myFile.read(dictionaryFile, buffer, 0, buffer.length);
	    ch = (char)(getIntCode(buffer[1], buffer[0]));
	  }
	

	/////////////////////
	
	localTick = 0;

	// The last field runs to the end of the line.
	myFile.read(dictionaryFile, buffer, 0, buffer.length);
	ch = (char)(getIntCode(buffer[1], buffer[0]));

	while(ch != '\n' && localTick < 100)
	  {
	    ++localTick;
	    english = english+ch;
	    myFile.read(dictionaryFile, buffer, 0, buffer.length);
	    ch = (char)(getIntCode(buffer[1], buffer[0]));
	  }
	// katakana is never assigned here, so the second argument is always empty.
	return new dictentry(headword,katakana,kanjikana,english);
      }else
	return null;
      
  }


  private int getIntCode(byte msb, byte lsb)
  {
    //converts to the number representing that character in the normal unicode chart.
    int temp;

    // A negative byte is mapped into 128..255: for (byte)0xFF, (-1 & 127)+128 = 255, so 0xFF 0xFF
    // gives 65535.
    if(msb >= 0)
      temp = msb*256;
    else
      temp = ((msb&(127))+128)*256;
    if(lsb >= 0)
      temp += lsb;
    else
      temp += (lsb&(127))+128;
    return temp;
  }

}

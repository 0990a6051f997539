/**
 * Pairs a next state number with an output string, both public.
 */
public class transition{
  public int nextstate;
  public String output;

  transition(int nextstate, String output){
    this.nextstate = nextstate;
    this.output = output;
  }

}

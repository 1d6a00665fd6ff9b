// Stand-in for the obfuscated library class kb.b_2 (type of com.selvaro.MainActivity.sharedState); nothing calls its members.
package kb;

public class b_2 {
}

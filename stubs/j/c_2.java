// Stand-in for retrofit2.BuiltInConverters (obfuscated j.c_2): the first converter factory
// consulted. WaterApi declares only entity types, which it does not handle, so every type goes
// on to the JSON converter.
package j;

public final class c_2 extends j_2.a_2 {
}

/*
 * Hosts a fragment chosen at run time. Its arguments carry that fragment's class under the key
 * "fragmentClass". It creates an instance of that class, passes it the same arguments, and places
 * it in its own content container through the child fragment manager, with a back-stack entry.
 */
package app.account.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnebex.life.water.R;

import app.log.Logger;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

public class ModalParentFragment extends Fragment
{
    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate ( R.layout.modal_parent_fragment, container, false );
        final Class < ? > fragmentClass = (Class <?> ) mArguments.getSerializable ( "fragmentClass" );
        try
        {
            Fragment fragment = (Fragment) fragmentClass.newInstance ();
            fragment.setArguments ( mArguments );
            FragmentTransaction t = getChildFragmentManager().beginTransaction ();
            t.replace ( R.id.content, fragment );
            t.addToBackStack ( null );
            t.commit ();
        }
        catch ( final Exception e )
        {
            // Any failure, such as a class with no public no-argument constructor, is only logged,
            // and the parent view is still returned with no child in it.
            Logger.error ( e );
        }

        return view;
    }
}
